/*
 * Debug helpers that write a value to the error log under a tag, some also showing a long toast on
 * a Context. The functions share no state and can be called in any order.
 */
package com.talvovia.operator.common.util

import android.content.Context
import android.util.Log
import android.widget.Toast

fun Context.test(data: Any?) {
    Toast.makeText(this, "TEST--> $data", Toast.LENGTH_LONG).show()
    Log.e("TEST", "$data")
}

fun Context.test(title: String, data: Any?) {
    Toast.makeText(this, "TEST--> $title :: $data", Toast.LENGTH_LONG).show()
    Log.e("TEST", "$title --> $data")
}

fun logTest(data: Any?) {
    Log.e("TEST", "$data")
}

fun logTest(title: String, data: Any?) {
    // Unlike the one-argument form, the title doubles as the log tag.
    Log.e(title, "$title --> $data")
}

/**
 * The data line is always written; description and location lines only when non-empty.
 */
fun addLog(title: String, data: Any?, description: String = "", location: String = "") {
    if (description.isNotEmpty()) Log.e(title, "Description --> $description")
    Log.e(title, "Data: --> $data ")
    if (location.isNotEmpty()) Log.e(title, "Location --> $location")
}

fun Context.mes(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

// Assigning logs the value; reading always yields "test"
var test: Any?
    get() = "test"
    set(value) {
        logTest(value)
    }
