/*
 * Converts colour data between LightColourData JSON with hue, saturation and value and a prefixed
 * hex string, driven by a schema's strategyValue JSON. The FunctionSchemaBean override parses and
 * range-checks the input, then fills a map keyed by dpId from relationDpIdMaps. Each strategy
 * entry whose value is "$" gets the hex encoding, and other entries keep their constant. The
 * StatusSchemaBean override goes the other way: once the dpId is found, it decodes the hex value
 * back into LightColourData JSON keyed by strategy code. One shared instance is created eagerly
 * and returned by the companion's a().
 */
package com.tuya.smart.centralcontrol

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.sdk.bean.ProductStandardConfig
import com.tuya.smart.sdk.centralcontrol.parser.bean.LightColourData

class b : d() {

    companion object {
        private val a: b = b()

        @JvmStatic
        fun a(): b = a
    }

    @Throws(IllegalArgumentException::class)
    private fun a(lightColourData: LightColourData) {
        // Hue must lie in 0..360, and saturation and value in 0..255, so that the encoder can
        // write s and v as two hex digits each. Any value outside these ranges throws without a
        // message.
        if (lightColourData.h !in 0..360) {
            throw IllegalArgumentException()
        }
        if (lightColourData.s !in 0..255) {
            throw IllegalArgumentException()
        }
        if (lightColourData.v !in 0..255) {
            throw IllegalArgumentException()
        }
    }

    override fun a(schemaBean: ProductStandardConfig.FunctionSchemaBean, value: Any): Map<String, Any> {
        val lightColourData: LightColourData

        // A String is parsed as JSON directly, and any other object is first serialised to JSON,
        // so maps and beans are both accepted.
        val valueToParse = if (value is String) value else JSON.toJSONString(value)
        lightColourData = JSONObject.parseObject(valueToParse, LightColourData::class.java)
        a(lightColourData)

        val strategyValue = schemaBean.strategyValue
        // Validation has already run, so bad colour input throws even when a missing strategy
        // would give an empty result.
        if (strategyValue.isNullOrBlank()) {
            return HashMap()
        }

        val strategyValueObject = JSONObject.parseObject(schemaBean.strategyValue)
        val relationDpIdMap = schemaBean.relationDpIdMaps ?: HashMap()
        val resultMap = HashMap<String, Any>()
        for (entry in strategyValueObject.entries) {
            val code = entry.key
            val strategyValueOfCode = entry.value
            val dpId = relationDpIdMap[code]
            // Strategy codes with no dpId mapping are dropped from the result.
            if (dpId != null) {
                if ("$" == strategyValueOfCode) {
                    resultMap[dpId.toString()] =
                        a(lightColourData.h, lightColourData.s, lightColourData.v)
                } else {
                    resultMap[dpId.toString()] = strategyValueOfCode
                }
            }
        }
        return resultMap
    }

    // Hue is written as two hex bytes, followed by saturation and value as one hex byte each
    fun a(h: Int, s: Int, v: Int): String {
        val saturation: String
        val value: String
        val hRedix2: String
        val firstHexDigit: String
        val lastHexDigit: String

        val saturationHex = Integer.toHexString(s)
        // A single hex digit gets a leading zero so that s and v take exactly two digits each; for
        // example, 10 becomes "0a".
        saturation = if (1 == saturationHex.length) {
            "0$saturationHex"
        } else {
            saturationHex
        }

        val valueHex = Integer.toHexString(v)
        value = if (1 == valueHex.length) {
            "0$valueHex"
        } else {
            valueHex
        }

        hRedix2 = Integer.toBinaryString(h)
        // Hue is zero-padded to 16 bits and split into two bytes. For h = 300, "100101100" is
        // padded to "0000000100101100", which gives "01" and "2c".
        val rem = 16 - hRedix2.length
        val hFilled = (0 until rem).fold(hRedix2) { acc, _ -> ("0$acc") }
        firstHexDigit = hFilled.substring(0, 8)
        lastHexDigit = hFilled.substring(8, hFilled.length)
        val firstHex: String = firstHexDigit.toInt(2).toString(16)
        val lastHex: String = lastHexDigit.toInt(2).toString(16)
        val firstHexFixed = if (1 == firstHex.length) "0$firstHex" else firstHex
        val lastHexFixed = if (1 == lastHex.length) "0$lastHex" else lastHex

        // The result is the prefix followed by eight hex digits: four for hue, then two each for
        // saturation and value.
        val prefix = e.a.a(h, s, v)
        return "$prefix$firstHexFixed$lastHexFixed$saturation$value"
    }

    override fun a(
        statusSchemaBean: ProductStandardConfig.StatusSchemaBean,
        dpId: Int,
        value: String
    ): Map<String, Any> {
        // Without a relation map no dpId can match, so the result is empty.
        val dpIdMap = statusSchemaBean.relationDpIdMaps ?: return HashMap()
        for (entry in dpIdMap.entries) {
            // Only the first relation entry whose value equals dpId is used, and the result is
            // keyed by every strategy code rather than by that entry's key.
            if (entry.value == dpId) {
                val strategyValueObject = JSONObject.parseObject(statusSchemaBean.strategyValue)
                val resultMap = HashMap<String, Any>()
                for (strategyEntry in strategyValueObject.entries) {
                    val code = strategyEntry.key
                    var strategyValueOfCode = strategyEntry.value
                    if ("$" == strategyValueOfCode) {
                        // If decoding yields null, that code is left out of the result instead of
                        // being set to null.
                        strategyValueOfCode = a(value) ?: continue
                    }
                    resultMap[code] = strategyValueOfCode
                }
                return resultMap
            }
        }
        return HashMap()
    }

    fun a(hexColourValue: String): String? {
        val lightColourData = LightColourData()
        // The input needs at least six characters, or substring throws; the text from index 6
        // onward picks the branch below.
        val valueLength6Substring = hexColourValue.substring(6)

        val v: Double

        // With this suffix the first three bytes are converted to HSV separately
        if ("0168ffff" == valueLength6Substring) {
            val redHex: String
            val greenHex: String
            val blueHex: String
            redHex = hexColourValue.substring(0, 2)
            greenHex = hexColourValue.substring(2, 4)
            blueHex = hexColourValue.substring(4, 6)
            // Nullable so that the boxed overload returning the H, S and V map is chosen
            val red: Int? = f.a.a(redHex)
            val green: Int? = f.a.a(greenHex)
            val blue: Int? = f.a.a(blueHex)
            val hsvMap = e.a.a(red, green, blue)
            // The H and S map entries are scaled by 360 and 255 and passed through f.a.a with 1
            // before being truncated to Int.
            lightColourData.h = f.a.a(hsvMap["H"]!!.toDouble() * 360.0, 1).toInt()
            lightColourData.s = f.a.a(hsvMap["S"]!!.toDouble() * 255.0, 1).toInt()
            v = hsvMap["V"]!!.toDouble()
        } else {
            // Any other input is passed whole to e.a.a; its hue is used as is, and its saturation
            // is scaled by 255.
            val hsv = e.a.a(hexColourValue)
            lightColourData.h = hsv.hue!!.toInt()
            lightColourData.s = f.a.a(hsv.saturation!! * 255.0, 1).toInt()
            v = hsv.value!!
        }

        // Value from either branch is scaled by 255 in the same way, and the filled bean is then
        // serialised to JSON.
        lightColourData.v = f.a.a(v * 255.0, 1).toInt()
        return JSON.toJSONString(lightColourData)
    }
}
