package com.taltadex.htf.config;

/** The one client/enqueue/view helper under its callers' name (enqueueWithProgress). */
public class ApiCaller extends app.common.support.outline.OutlineSupport {}
