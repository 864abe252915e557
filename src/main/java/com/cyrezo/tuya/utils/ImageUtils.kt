/*
 * Builds a Fresco drawee controller for an image address. An address containing @ gets an
 * AES-decrypting request with disk caching off; any other address gets a plain URI load. Failures
 * are printed and leave either a null controller or a null URI.
 */
package com.cyrezo.tuya.utils

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tuya.imagepipeline.okhttp3.DecryptImageRequest
import timber.log.Timber

object ImageUtils {

    fun getDraweeController(imageUri: String): AbstractDraweeController<Any, Any>? {
        var draweeController: AbstractDraweeController<Any, Any>?
        if (imageUri.contains("@")) {
            // The split is at the last @, so "a@b@k" gives baseUrl "a@b" and size "k". The size
            // text, as UTF-8 bytes, becomes the final DecryptImageRequest argument.
            val at = imageUri.lastIndexOf("@")
            val size = imageUri.substring(at + 1)
            val baseUrl = imageUri.substring(0, at)
            Timber.d("NotifImage url $baseUrl")

            try {
                val realUri = Uri.parse(baseUrl)
                val builder = ImageRequestBuilder.newBuilderWithSource(realUri)
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .disableDiskCache()
                val decryptImageRequest =
                    DecryptImageRequest(
                        builder, "AES",
                        "AES/CBC/PKCS5Padding",
                        size.toByteArray(Charsets.UTF_8)
                    )
                draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(decryptImageRequest)
                    .build()
            } catch (e: Exception) {
                draweeController = null
                e.printStackTrace()
            }


        } else {
            var imgUri: Uri?
            try {
                imgUri = Uri.parse(imageUri)
            } catch (e: Exception) {
                imgUri = null
                e.printStackTrace()
            }
            // This is built even when parsing failed, in which case the controller gets a null
            // URI.
            draweeController = Fresco.newDraweeControllerBuilder().setUri(imgUri).build()
        }


        return draweeController
    }
}
