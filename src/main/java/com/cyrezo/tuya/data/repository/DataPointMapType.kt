/*
 * Captures the generic HashMap<String, Any> type for Gson, which needs it to parse data point
 * JSON.
 */
package com.cyrezo.tuya.data.repository

import com.google.gson.reflect.TypeToken

class DataPointMapType : TypeToken<HashMap<String, Any>>()
