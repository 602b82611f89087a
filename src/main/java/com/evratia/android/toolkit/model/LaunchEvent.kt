package com.evratia.android.toolkit.model

import app.activity2.ActivityType
import app.activity2.ModuleType

/**
 * The lock card that ToolkitViewModel launches for a locked activity or resource: what was tapped
 * (a resource has type Unknown and subtype Default), the tap's source, its title, the session that
 * unlocks it, its description and the lock message's string id.
 */
data class LaunchEvent(
    val activityType: ActivityType,
    val subType: ModuleType,
    val source: String?,
    val title: String,
    val sessionNumber: Int,
    val description: String,
    val message: Int
)
