/*
 * Converts between a SourceMetadata and a CustomData by copying the 25 numbered custom-data fields
 * plus experimentName in each direction. The two extension functions are exact mirrors, so reading
 * a CustomData out with getCustomData and writing it back with setCustomData leaves those 26
 * fields as they were. Both are declared inside a companion object, so callers must import them
 * from SourceMetadataExtension.Companion to use them on a SourceMetadata receiver.
 */
package com.bitmovin.analytics

import com.bitmovin.analytics.config.SourceMetadata
import com.bitmovin.analytics.data.CustomData

/**
 * The class holds no state of its own and serves only as a namespace for the two extension
 * functions in its companion object.
 */
class SourceMetadataExtension {
    companion object {
        /**
         * Overwrites all 26 fields of this metadata unconditionally, with no merge, so a field
         * left unset in customData replaces any value this metadata already held; keep the field
         * list in step with getCustomData when slots are added.
         */
        fun SourceMetadata.setCustomData(customData: CustomData) {
            this.customData1 = customData.customData1
            this.customData2 = customData.customData2
            this.customData3 = customData.customData3
            this.customData4 = customData.customData4
            this.customData5 = customData.customData5
            this.customData6 = customData.customData6
            this.customData7 = customData.customData7
            this.customData8 = customData.customData8
            this.customData9 = customData.customData9
            this.customData10 = customData.customData10
            this.customData11 = customData.customData11
            this.customData12 = customData.customData12
            this.customData13 = customData.customData13
            this.customData14 = customData.customData14
            this.customData15 = customData.customData15
            this.customData16 = customData.customData16
            this.customData17 = customData.customData17
            this.customData18 = customData.customData18
            this.customData19 = customData.customData19
            this.customData20 = customData.customData20
            this.customData21 = customData.customData21
            this.customData22 = customData.customData22
            this.customData23 = customData.customData23
            this.customData24 = customData.customData24
            this.customData25 = customData.customData25
            this.experimentName = customData.experimentName
        }

        /**
         * Builds a fresh CustomData from the metadata's current field values using named
         * arguments, so the field order of the CustomData constructor does not matter here.
         */
        fun SourceMetadata.getCustomData(): CustomData {
            return CustomData(
                customData1 = this.customData1,
                customData2 = this.customData2,
                customData3 = this.customData3,
                customData4 = this.customData4,
                customData5 = this.customData5,
                customData6 = this.customData6,
                customData7 = this.customData7,
                customData8 = this.customData8,
                customData9 = this.customData9,
                customData10 = this.customData10,
                customData11 = this.customData11,
                customData12 = this.customData12,
                customData13 = this.customData13,
                customData14 = this.customData14,
                customData15 = this.customData15,
                customData16 = this.customData16,
                customData17 = this.customData17,
                customData18 = this.customData18,
                customData19 = this.customData19,
                customData20 = this.customData20,
                customData21 = this.customData21,
                customData22 = this.customData22,
                customData23 = this.customData23,
                customData24 = this.customData24,
                customData25 = this.customData25,
                experimentName = this.experimentName
            )
        }
    }
}
