/*
 * Converts colour data between LightColourData JSON and a 12-digit hex string in which hue,
 * saturation and value each take four hex digits. Unlike the parser in b.kt, saturation and value
 * may reach 1000. The FunctionSchemaBean override validates the input and writes that hex string
 * under each dpId whose strategy entry is "$", copying other strategy values. The StatusSchemaBean
 * override, given a matching dpId, splits the hex value back into three numbers and emits the JSON
 * under each "$" code. One shared instance is returned by the companion's a().
 */
package com.tuya.smart.centralcontrol

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.sdk.bean.ProductStandardConfig
import com.tuya.smart.sdk.centralcontrol.parser.bean.LightColourData
import java.math.BigInteger
import java.util.Collections

class c : d() {

    companion object {
        private val a: c = c()

        @JvmStatic
        fun a(): c = a
    }

    private fun a(hexValue: String): Int {
        var hexValue = hexValue
        // Blank input yields 0.
        if (hexValue.isBlank()) {
            return 0
        }
        // Strip leading zeros
        while (hexValue.startsWith("0")) {
            hexValue = hexValue.replaceFirst("0".toRegex(), "")
        }
        // An all-zero string is blank after stripping and yields 0; for example, "012c" becomes
        // "12c", which parses to 300.
        return if (!hexValue.isBlank()) {
            BigInteger(hexValue, 16).toInt()
        } else {
            0
        }
    }

    // Left-pads the hex string with zeros to the given width; a longer value yields an empty string
    private fun a(number: Int, wide: Int): String {
        val hex = Integer.toHexString(number)
        if (hex.length == wide) {
            return hex
        }
        // For 300 with width 4, the hex "12c" has length 3, so one zero is prepended to give
        // "012c". For 0, three zeros give "0000".
        for (i in 1 until wide) {
            if (hex.length == i) {
                val zeros = Collections.nCopies(wide - i, "0")
                // The zeros are concatenated by joining them with an empty delimiter.
                return a("", zeros) + hex
            }
        }
        return ""
    }

    private fun a(lightColourData: LightColourData): String {
        // For h 300, s 1000 and v 500, this gives "012c" + "03e8" + "01f4".
        val hue: String = a(lightColourData.h, 4)
        val saturation: String = a(lightColourData.s, 4)
        val value: String = a(lightColourData.v, 4)

        return hue + saturation + value
    }

    private fun b(value: String): String {
        val colourData = LightColourData()
        // The value needs at least 12 characters, or substring throws; "012c03e801f4" decodes back
        // to h 300, s 1000 and v 500.
        val hueHex: String = value.substring(0, 4)
        colourData.h = a(hueHex)

        val saturationHex: String = value.substring(4, 8)
        colourData.s = a(saturationHex)

        val valueHex: String = value.substring(8, 12)
        colourData.v = a(valueHex)

        return JSONObject.toJSONString(colourData)
    }

    @Throws(IllegalArgumentException::class)
    private fun b(lightColourData: LightColourData) {
        // Hue must lie in 0..360, and saturation and value in 0..1000, so that each fits the four
        // hex digits the encoder writes.
        if (lightColourData.h !in 0..360) {
            throw IllegalArgumentException()
        }
        if (lightColourData.s !in 0..1000) {
            throw IllegalArgumentException()
        }
        if (lightColourData.v !in 0..1000) {
            throw IllegalArgumentException()
        }
    }

    fun a(delimiter: CharSequence, elements: Iterable<CharSequence>): String {
        // Each element goes to the joiner built from the delimiter, and the joiner's toString() is
        // the result.
        val joiner = i(delimiter)
        for (element in elements) {
            joiner.a(element)
        }
        return joiner.toString()
    }

    override fun a(
        schemaBean: ProductStandardConfig.FunctionSchemaBean,
        value: Any
    ): Map<String, Any> {
        val lightColourData: LightColourData
        val valueToParse = if (value is String) value else JSON.toJSONString(value)
        lightColourData = JSONObject.parseObject(valueToParse, LightColourData::class.java)
        // Validation runs before the strategy check, so out-of-range input throws even when the
        // result would be empty.
        b(lightColourData)
        val strategyValue = schemaBean.strategyValue
        if(strategyValue.isNullOrBlank()) {
            return HashMap()
        }

        val strategyValueObject =  JSONObject.parseObject(schemaBean.strategyValue)
        val relationDpIdMap = schemaBean.relationDpIdMaps ?: HashMap()

        val resultMap = HashMap<String, Any>()
        for (entry in strategyValueObject.entries) {
            val code = entry.key
            val strategyValueOfCode = entry.value

            val dpId = relationDpIdMap[code]
            // Strategy codes with no dpId mapping are left out of the result.
            if (dpId != null) {
                if ("$" == strategyValueOfCode) {
                    resultMap[dpId.toString()] = a(lightColourData)
                } else {
                    resultMap[dpId.toString()] = strategyValueOfCode
                }
            }
        }

        return resultMap
    }

    override fun a(
        statusSchemaBean: ProductStandardConfig.StatusSchemaBean,
        dpId: Int,
        value: String
    ): Map<String, Any> {
        val dpIdMap = statusSchemaBean.relationDpIdMaps ?: return HashMap()

        for (entry in dpIdMap.entries) {
            // Only the first relation entry whose value equals dpId matters, and the result is
            // keyed by strategy code, not by dpId.
            if (entry.value == dpId) {
                // The hex value is decoded once, and that JSON is shared by every "$" code.
                val lightJson = b(value)

                // A strategyValue that parses to null ends the call with an empty map.
                val strategyValueObject = JSONObject.parseObject(statusSchemaBean.strategyValue) ?: return HashMap()
                val resultMap = HashMap<String, Any>()
                for (strategyEntry in strategyValueObject.entries) {
                    val code = strategyEntry.key
                    val strategyValueOfCode = strategyEntry.value
                    if ("$" == strategyValueOfCode) {
                        resultMap[code] = lightJson
                    } else {
                        resultMap[code] = strategyValueOfCode
                    }
                }
                return resultMap
            }
        }

        return HashMap()
    }
}
