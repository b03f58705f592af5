/*
 * Stores a BuildInfo.AppType as a fixed label string, so setData writes that label.
 */
package com.calbelor.analytics.prefererences.values

import com.ixdelia.utils.BuildInfo
import io.pritavia.typedvalue.KeyValueDelegate

class AppTypeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<BuildInfo.AppType>(delegate, key) {

    /**
     * The when has no else branch, so it compiles only while every AppType constant is mapped.
     */
    override fun serialize(value: BuildInfo.AppType): String =
        when (value) {
            BuildInfo.AppType.CALBELOR -> "Calbelor"
            BuildInfo.AppType.CYVATIX -> "Cyvatix"
            BuildInfo.AppType.IXDELIA -> "Ixdelia"
            BuildInfo.AppType.SDK -> "SDK"
        }
}
