package com.cyrezo.indihomesmart.device_tuya.utils

import android.content.Context
import android.os.Build
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType

/**
 * Starts Fresco once for the images the Tuya screens load. On a host without the native image
 * libraries (Robolectric) the pipeline runs on Java memory and the Java transcoder instead.
 */
object FrescoManager {
    fun initFresco(context: Context) {
        if (Fresco.hasBeenInitialized()) return
        val useNativeCode = Build.FINGERPRINT != "robolectric"
        val builder = ImagePipelineConfig.newBuilder(context)
            .setDownsampleEnabled(true)
        if (!useNativeCode) {
            builder.experiment().setNativeCodeDisabled(true)
            builder
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        }
        Fresco.initialize(context, builder.build(), null, useNativeCode)
    }
}
