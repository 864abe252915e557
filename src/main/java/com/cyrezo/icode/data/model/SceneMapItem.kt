/*
 * Holds one scene record that Gson fills from JSON, each key bound through SerializedName.
 */
package com.cyrezo.icode.data.model

import com.google.gson.annotations.SerializedName

/**
 * All five properties are nullable with null defaults, so absent keys stay null.
 */
data class SceneMapItem(

	@field:SerializedName("scene_filename")
	val sceneFilename: String? = null,

	@field:SerializedName("scene_desc")
	val sceneDesc: String? = null,

	@field:SerializedName("scene_default_flag")
	val sceneDefaultFlag: Int? = null,

	@field:SerializedName("scene_db_id")
	val sceneDbId: Int? = null,

	@field:SerializedName("scene_name")
	val sceneName: String? = null
)
