package com.cyrezo.tuya.data.repository

import com.google.gson.reflect.TypeToken

import java.util.HashMap

/**
 * The subclass keeps the generic map type at runtime for Gson. Erasure would otherwise lose it.
 */
internal class DataPointMapType : TypeToken<HashMap<String, Any>>()
