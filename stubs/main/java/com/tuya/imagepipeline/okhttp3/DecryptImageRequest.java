// Stand-in for the Tuya SDK's DecryptImageRequest: a Fresco image request for an encrypted camera image,
// carrying the cipher and key needed to decrypt the downloaded bytes.
package com.tuya.imagepipeline.okhttp3;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Arrays;

public class DecryptImageRequest extends ImageRequest {
    private final String algorithm;
    private final String transformation;
    private final byte[] key;

    public DecryptImageRequest(ImageRequestBuilder builder, String algorithm, String transformation, byte[] key) {
        super(builder);
        if (transformation == null || algorithm == null || !transformation.startsWith(algorithm)) {
            throw new IllegalArgumentException("transformation " + transformation + " does not use " + algorithm);
        }
        this.algorithm = algorithm;
        this.transformation = transformation;
        this.key = key == null ? new byte[0] : Arrays.copyOf(key, key.length);
    }
}
