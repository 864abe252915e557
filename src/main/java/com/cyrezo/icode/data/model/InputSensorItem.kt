/*
 * Holds one input sensor's settings, parsed from JSON by Gson and passed between Android
 * components as a Parcelable. Gson fills the fields by matching each @SerializedName key.
 * InputSensorItem contains a list of SceneArrayItem, each SceneArrayItem contains ConInputRecMap
 * entries, and each entry contains ConDetail records. At every level, writeToParcel writes the
 * fields in declaration order and CREATOR.createFromParcel reads them back in that same order as
 * positional constructor arguments. The parent's parcel calls the nested types' write and read
 * methods directly, so the whole tree goes into one flat stream of ints and strings.
 */
package com.cyrezo.icode.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InputSensorItem(

	@field:SerializedName("sensor_serial")
	val sensorSerial: String? = null,

	@field:SerializedName("pin_def_value")
	val pinDefValue: Int? = null,

	@field:SerializedName("select")
	val select: String? = null,

	@field:SerializedName("sensor_sub_type")
	val sensorSubType: Int? = null,

	@field:SerializedName("sensor_direction")
	val sensorDirection: Int? = null,

	@field:SerializedName("pin_value")
	val pinValue: Int? = null,

	@field:SerializedName("sensor_mode")
	val sensorMode: Int? = null,

	@field:SerializedName("ConnectionOutputOptionFlag")
	val connectionOutputOptionFlag: List<Boolean?>? = null,

	@field:SerializedName("log_flag")
	val logFlag: Int? = null,

	@field:SerializedName("display_flag")
	val displayFlag: Int? = null,

	@field:SerializedName("select_type")
	val selectType: Int? = null,

	@field:SerializedName("pin_last_value_attr")
	val pinLastValueAttr: Int? = null,

	@field:SerializedName("pin_trigger_value_sch")
	val pinTriggerValueSch: Int? = null,

	@field:SerializedName("sensor_type")
	val sensorType: Int? = null,

	@field:SerializedName("sensor_filename")
	val sensorFilename: String? = null,

	@field:SerializedName("device_group_type")
	val deviceGroupType: Int? = null,

	@field:SerializedName("lis_display_value2")
	val lisDisplayValue2: Int? = null,

	@field:SerializedName("pin_last_value")
	var pinLastValue: Int? = null,

	@field:SerializedName("pin_last_value_sch")
	val pinLastValueSch: Int? = null,

	@field:SerializedName("sensor_sub_type2")
	val sensorSubType2: Int? = null,

	@field:SerializedName("sensor_sub_type2_param")
	val sensorSubType2Param: List<Int?>? = null,

	@field:SerializedName("pin_trigger_value_attr")
	val pinTriggerValueAttr: Int? = null,

	@field:SerializedName("lis_display_value")
	val lisDisplayValue: Int? = null,

	@field:SerializedName("ConnectionInputOptionFlag")
	val connectionInputOptionFlag: List<Boolean?>? = null,

	@field:SerializedName("log_resolution")
	val logResolution: Int? = null,

	@field:SerializedName("ti_extra_param")
	val tiExtraParam: Int? = null,

	@field:SerializedName("lis_parent_id")
	val lisParentId: Int? = null,

	@field:SerializedName("pin_def_value_sch")
	val pinDefValueSch: Int? = null,

	@field:SerializedName("sensor_lib_name")
	val sensorLibName: String? = null,

	@field:SerializedName("ConnectionOutputOption")
	val connectionOutputOption: Boolean? = null,

	@field:SerializedName("ConnectionInputOption")
	val connectionInputOption: Boolean? = null,

	@field:SerializedName("sceneArray")
	val sceneArray: List<SceneArrayItem?>? = null,

	@field:SerializedName("pin_def_value_attr")
	val pinDefValueAttr: Int? = null,

	@field:SerializedName("lis_display_unit")
	val lisDisplayUnit: String? = null,

	@field:SerializedName("id_room")
	val idRoom: Int? = null,

	@field:SerializedName("sensor_desc")
	val sensorDesc: String? = null,

	@field:SerializedName("pin_trigger_value")
	val pinTriggerValue: Int? = null,

	@field:SerializedName("pin_port")
	val pinPort: Int? = null,

	@field:SerializedName("sensor_name")
	val sensorName: String? = null,

	@field:SerializedName("sensor_db_id")
	val sensorDbId: Int? = null,

	@field:SerializedName("Input_param_3")
	val inputParam3: Int? = null,

	@field:SerializedName("Input_param_1")
	val inputParam1: Int? = null,

	@field:SerializedName("Input_param_2")
	val inputParam2: Int? = null
) : Parcelable {

	// Holds one scene entry of the sensor. conInputRecMap is the only non-nullable property with
	// no default, so code that builds this class must pass it. Its parcel form has no presence
	// flag, unlike every other property here.
	data class SceneArrayItem(
		@field:SerializedName("pin_def_value_timer")
		val pinDefValueTimer: Int? = null,

		@field:SerializedName("pin_def_value")
		val pinDefValue: Int? = null,

		@field:SerializedName("conInputRecMap")
		var conInputRecMap: List<ConInputRecMap>,

		@field:SerializedName("sch_idx")
		val schIdx: Int? = null,

		@field:SerializedName("tis_rules_flag")
		val tisRulesFlag: Int? = null,

		@field:SerializedName("tis_sch_flag")
		val tisSchFlag: Int? = null,

		@field:SerializedName("pin_def_value_attr")
		val pinDefValueAttr: Int? = null,

		@field:SerializedName("scene_db_id")
		val sceneDbId: Int? = null,

		@field:SerializedName("tis_sch_mode")
		val tisSchMode: Int? = null
	) : Parcelable {

		/**
		 * Each nullable Int is written as a 0 flag when null, or as a 1 flag followed by the
		 * value. For example, a null pinDefValueTimer takes one int (0), while a value of 30 takes
		 * two ints (1, 30). createFromParcel must read the fields in exactly this sequence.
		 */
		override fun writeToParcel(dest: Parcel, flags: Int) {
			with(dest) {
				if (pinDefValueTimer == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(pinDefValueTimer)
				}
				if (pinDefValue == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(pinDefValue)
				}
				// The list is non-null and holds non-null elements, so only its size is written,
				// followed by each element's own fields. Each element gets no presence flag and no
				// class-name header. With two entries the stream holds 2, then the first entry's
				// fields, then the second's.
				writeInt(conInputRecMap.size)
				for (contactInputOption in conInputRecMap) {
					contactInputOption.writeToParcel(this, flags)
				}
				if (schIdx == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(schIdx)
				}
				if (tisRulesFlag == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(tisRulesFlag)
				}
				if (tisSchFlag == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(tisSchFlag)
				}
				if (pinDefValueAttr == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(pinDefValueAttr)
				}
				if (sceneDbId == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(sceneDbId)
				}
				if (tisSchMode == null) {
					writeInt(0)
				} else {
					writeInt(1)
					writeInt(tisSchMode)
				}
			}
		}

		/**
		 * Returning 0 declares that the parcel carries no file descriptors.
		 */
		override fun describeContents(): Int {
			return 0
		}

		/**
		 * A companion object named CREATOR compiles to a static CREATOR field on the class, which
		 * is the field Android looks up to rebuild a Parcelable.
		 */
		companion object CREATOR : Parcelable.Creator<SceneArrayItem> {
			/**
			 * Each readInt() inside the argument list is evaluated left to right. The first read
			 * of a pair is the presence flag and the second is the value, and that pairing only
			 * holds because the arguments follow the constructor's declaration order, which is
			 * also the write order.
			 */
			override fun createFromParcel(parcel: Parcel): SceneArrayItem {
				return SceneArrayItem(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					run {
						// The size is read with no flag before it, matching the write side. A
						// corrupted negative size would make ArrayList's constructor throw
						// IllegalArgumentException.
						val size = parcel.readInt()
						val list = ArrayList<ConInputRecMap>(size)
						repeat(size) {
							// Each entry is read straight through ConInputRecMap.CREATOR. This
							// works because the writer emitted the entry's fields inline with no
							// type header.
							list.add(ConInputRecMap.CREATOR.createFromParcel(parcel))
						}
						list
					},
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt()
				)
			}

			/**
			 * Used by the platform to allocate typed arrays when unparceling arrays of this type;
			 * the slots start as null.
			 */
			override fun newArray(size: Int): Array<SceneArrayItem?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Holds one connection record of a scene. Every property is nullable. conDetail is written
		 * as a list whose elements may themselves be null, so it uses two levels of presence
		 * flags.
		 */
		data class ConInputRecMap(
			@field:SerializedName("connection_input_option")
			val connection_input_option: Int? = null,

			@field:SerializedName("id")
			val id: Int? = null,

			@field:SerializedName("desc")
			val desc: String? = null,

			@field:SerializedName("conDetail")
			val conDetail: List<ConDetail?>? = null,

			@field:SerializedName("connection_option")
			val connection_option: Int? = null,

			@field:SerializedName("connection_input_option2")
			val connection_input_option2: Int? = null,

			@field:SerializedName("source_sensor_db_id")
			val source_sensor_db_id: Int? = null
		) : Parcelable {

			/**
			 * Follows the same flag-then-value scheme for Ints, in declaration order.
			 * createFromParcel reads the values back in this order.
			 */
			override fun writeToParcel(dest: Parcel, flags: Int) {
				with(dest) {
					if (connection_input_option == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(connection_input_option)
					}
					if (id == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(id)
					}
					// No flag is written here because Parcel.writeString accepts null on its own
					// and readString returns it as null.
					writeString(desc)
					// The list gets an outer flag, then its size, then a flag per element. For
					// example, [A, null] is written as 1, 2, 1, A's fields, 0. A null list is
					// written as just 0.
					if (conDetail == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(conDetail.size)
						for (contactDetail in conDetail) {
							if (contactDetail == null) {
								writeInt(0)
							} else {
								writeInt(1)
								// Nested ConDetail fields go inline into the same parcel, so
								// ConDetail's reader must consume exactly what this writes.
								contactDetail.writeToParcel(this, flags)
							}
						}
					}
					if (connection_option == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(connection_option)
					}
					if (connection_input_option2 == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(connection_input_option2)
					}
					if (source_sensor_db_id == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(source_sensor_db_id)
					}
				}
			}

			/**
			 * Returning 0 declares that the parcel carries no file descriptors.
			 */
			override fun describeContents(): Int {
				return 0
			}

			companion object CREATOR : Parcelable.Creator<ConInputRecMap> {
				/**
				 * The arguments are read in the order writeToParcel wrote them: two flagged Ints,
				 * one string, the flagged list, then three flagged Ints.
				 */
				override fun createFromParcel(parcel: Parcel): ConInputRecMap {
					return ConInputRecMap(
						if (parcel.readInt() == 0) null else parcel.readInt(),
						if (parcel.readInt() == 0) null else parcel.readInt(),
						parcel.readString(),
						if (parcel.readInt() == 0) null else {
							// This block runs only when the outer flag is nonzero. The size comes
							// next, then one presence flag per element.
							val size = parcel.readInt()
							val list = ArrayList<ConDetail?>(size)
							repeat(size) {
								// A per-element flag of 0 yields a null slot in the list, keeping
								// the same positions the writer had.
								list.add(if (parcel.readInt() == 0) null else ConDetail.CREATOR.createFromParcel(parcel))
							}
							list
						},
						if (parcel.readInt() == 0) null else parcel.readInt(),
						if (parcel.readInt() == 0) null else parcel.readInt(),
						if (parcel.readInt() == 0) null else parcel.readInt()
					)
				}

				/**
				 * Allocates a typed array of the requested size filled with nulls, as the
				 * Parcelable.Creator contract expects.
				 */
				override fun newArray(size: Int): Array<ConInputRecMap?> {
					return arrayOfNulls(size)
				}
			}

			/**
			 * Holds one connection detail. All seven properties are nullable Ints, so its parcel
			 * form takes between 7 ints (all null) and 14 ints (all present).
			 */
			data class ConDetail(
				@field:SerializedName("connection_output_option")
				val connection_output_option: Int? = null,

				@field:SerializedName("tcd_tii_id")
				val tcd_tii_id: Int? = null,

				@field:SerializedName("timer_flag")
				val timer_flag: Int? = null,

				@field:SerializedName("dest_sensor_db_id")
				val dest_sensor_db_id: Int? = null,

				@field:SerializedName("timer_value")
				val timer_value: Int? = null,

				@field:SerializedName("tcd_id")
				val tcd_id: Int? = null,

				@field:SerializedName("connection_output_condition")
				val connection_output_condition: Int? = null
			) : Parcelable {

				/**
				 * The flags argument, named p1 here, is not used. Each field is written as a 0
				 * flag, or as a 1 flag plus the value, in declaration order.
				 */
				override fun writeToParcel(dest: Parcel, p1: Int) {
					with(dest) {
						if (connection_output_option == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(connection_output_option)
						}
						if (tcd_tii_id == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(tcd_tii_id)
						}
						if (timer_flag == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(timer_flag)
						}
						if (dest_sensor_db_id == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(dest_sensor_db_id)
						}
						if (timer_value == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(timer_value)
						}
						if (tcd_id == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(tcd_id)
						}
						if (connection_output_condition == null) {
							writeInt(0)
						} else {
							writeInt(1)
							writeInt(connection_output_condition)
						}
					}
				}

				/**
				 * Returning 0 declares that the parcel carries no file descriptors.
				 */
				override fun describeContents(): Int {
					return 0
				}

				companion object CREATOR : Parcelable.Creator<ConDetail> {
					/**
					 * Reads seven flag/value pairs in declaration order. Each constructor argument
					 * consumes one or two ints depending on its flag.
					 */
					override fun createFromParcel(parcel: Parcel): ConDetail {
						return ConDetail(
							if (parcel.readInt() == 0) null else parcel.readInt(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							if (parcel.readInt() == 0) null else parcel.readInt(),
							if (parcel.readInt() == 0) null else parcel.readInt()
						)
					}

					/**
					 * Allocates a typed array of nulls for the platform's array unparceling.
					 */
					override fun newArray(size: Int): Array<ConDetail?> {
						return arrayOfNulls(size)
					}
				}
			}
		}
	}

	// Returning 0 declares that the parcel carries no file descriptors, including in the nested
	// scene data.
	override fun describeContents(): Int {
		return 0
	}

	// Nullable values are written as a presence flag (0 or 1) followed by the value.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The write order is the declaration order of the constructor parameters.
		// CREATOR.createFromParcel depends on it, so adding, removing or moving a property means
		// changing both methods at the same position.
		with(dest) {
			// Strings have no presence flag because writeString and readString carry null
			// themselves.
			writeString(sensorSerial)
			if (pinDefValue == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinDefValue)
			}
			writeString(select)
			if (sensorSubType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorSubType)
			}
			if (sensorDirection == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorDirection)
			}
			if (pinValue == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinValue)
			}
			if (sensorMode == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorMode)
			}
			// A Boolean list is written as an outer flag, its size, then a flag and a 1 or 0 for
			// each element. For example, [true, null, false] becomes 1, 3, 1, 1, 0, 1, 0.
			if (connectionOutputOptionFlag == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(connectionOutputOptionFlag.size)
				// Inside this loop, disconnectionOutputOption is one element of
				// connectionOutputOptionFlag.
				for (disconnectionOutputOption in connectionOutputOptionFlag) {
					if (disconnectionOutputOption == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(if (disconnectionOutputOption) 1 else 0)
					}
				}
			}
			if (logFlag == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(logFlag)
			}
			if (displayFlag == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(displayFlag)
			}
			if (selectType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(selectType)
			}
			if (pinLastValueAttr == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinLastValueAttr)
			}
			if (pinTriggerValueSch == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinTriggerValueSch)
			}
			if (sensorType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorType)
			}
			writeString(sensorFilename)
			if (deviceGroupType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(deviceGroupType)
			}
			if (lisDisplayValue2 == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(lisDisplayValue2)
			}
			// Because pinLastValue is a var, the compiler cannot smart-cast it after the null
			// check. The value is therefore unwrapped with !! when it is written.
			if (pinLastValue == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinLastValue!!)
			}
			if (pinLastValueSch == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinLastValueSch)
			}
			if (sensorSubType2 == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorSubType2)
			}
			// A list of nullable Ints uses the same layout as the Boolean lists, with the raw
			// value in place of 1 or 0. For example, [5, null] becomes 1, 2, 1, 5, 0.
			if (sensorSubType2Param == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorSubType2Param.size)
				// Here ti_extra_param is one element of sensorSubType2Param, not the tiExtraParam
				// property.
				for (ti_extra_param in sensorSubType2Param) {
					if (ti_extra_param == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(ti_extra_param)
					}
				}
			}
			if (pinTriggerValueAttr == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinTriggerValueAttr)
			}
			if (lisDisplayValue == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(lisDisplayValue)
			}
			if (connectionInputOptionFlag == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(connectionInputOptionFlag.size)
				for (disconnectionInputOptionFlag in connectionInputOptionFlag) {
					if (disconnectionInputOptionFlag == null) {
						writeInt(0)
					} else {
						writeInt(1)
						writeInt(if (disconnectionInputOptionFlag) 1 else 0)
					}
				}
			}
			if (logResolution == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(logResolution)
			}
			if (tiExtraParam == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(tiExtraParam)
			}
			if (lisParentId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(lisParentId)
			}
			if (pinDefValueSch == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinDefValueSch)
			}
			writeString(sensorLibName)
			// A single Boolean takes a presence flag followed by 1 or 0. A null value takes only
			// the 0 flag.
			if (connectionOutputOption == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (connectionOutputOption) 1 else 0)
			}
			if (connectionInputOption == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(if (connectionInputOption) 1 else 0)
			}
			// Each non-null scene is written inline through SceneArrayItem.writeToParcel in this
			// same parcel. Null scenes are written as a 0 flag, so the list's positions are kept.
			if (sceneArray == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sceneArray.size)
				// Within this loop, connectionOutputOptionFlag names a SceneArrayItem element and
				// hides the Boolean list property of the same name.
				for (connectionOutputOptionFlag in sceneArray) {
					if (connectionOutputOptionFlag == null) {
						writeInt(0)
					} else {
						writeInt(1)
						connectionOutputOptionFlag.writeToParcel(this, flags)
					}
				}
			}
			if (pinDefValueAttr == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinDefValueAttr)
			}
			writeString(lisDisplayUnit)
			if (idRoom == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(idRoom)
			}
			writeString(sensorDesc)
			if (pinTriggerValue == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinTriggerValue)
			}
			if (pinPort == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(pinPort)
			}
			writeString(sensorName)
			if (sensorDbId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(sensorDbId)
			}
			if (inputParam3 == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(inputParam3)
			}
			if (inputParam1 == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(inputParam1)
			}
			if (inputParam2 == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(inputParam2)
			}
		}
	}

	// The static CREATOR that Android uses to rebuild InputSensorItem from the flat stream
	// writeToParcel produced.
	companion object CREATOR : Parcelable.Creator<InputSensorItem> {
		override fun createFromParcel(parcel: Parcel): InputSensorItem {
			// The arguments are positional, so each one must line up with the property written at
			// the same position by writeToParcel. A single missed or extra read shifts every later
			// field, and the scene data is nested in the same stream.
			return InputSensorItem(
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else {
					// This block runs only when the outer flag is nonzero. It reads the size, then
					// for each element a flag and a value, where any nonzero value becomes true.
					val size = parcel.readInt()
					val list = ArrayList<Boolean?>(size)
					repeat(size) {
						list.add(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
					}
					list
				},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else {
					// Rebuilds sensorSubType2Param, keeping null elements where the per-element
					// flag is 0.
					val size = parcel.readInt()
					val list = ArrayList<Int?>(size)
					repeat(size) {
						list.add(if (parcel.readInt() == 0) null else parcel.readInt())
					}
					list
				},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else {
					// Rebuilds connectionInputOptionFlag using the same layout as the output flag
					// list above.
					val size = parcel.readInt()
					val list = ArrayList<Boolean?>(size)
					repeat(size) {
						list.add(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
					}
					list
				},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else {
					// Rebuilds sceneArray. Each present element is read by SceneArrayItem.CREATOR,
					// which in turn reads its own ConInputRecMap and ConDetail children from this
					// parcel.
					val size = parcel.readInt()
					val list = ArrayList<SceneArrayItem?>(size)
					repeat(size) {
						list.add(if (parcel.readInt() == 0) null else SceneArrayItem.CREATOR.createFromParcel(parcel))
					}
					list
				},
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt()
			)
		}

		/**
		 * Allocates a typed array of nulls for the platform when it unparcels arrays of
		 * InputSensorItem.
		 */
		override fun newArray(size: Int): Array<InputSensorItem?> {
			return arrayOfNulls(size)
		}
	}
}
