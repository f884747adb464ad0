package app.model

// ProjectFragment's name for a portfolio item: the one class is app.chat.model.ServiceDetail.
typealias Portfolio = app.chat.model.ServiceDetail
