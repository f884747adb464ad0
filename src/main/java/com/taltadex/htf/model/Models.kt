package com.taltadex.htf.model

// The screens' names for the app's models: one class each, under app.chat.model.
typealias Portfolio = app.chat.model.ServiceDetail
typealias ChatListing = app.chat.model.SupportTicket
