/*
 * Exposes the qualified token and host strings built by NetworkKeysModule.
 */
package com.calbelor.api.di

import com.calbelor.di.qualifier.Host
import com.calbelor.di.qualifier.Token

interface NetworkKeysApi {
    @Token
    fun token(): String

    @Host
    fun host(): String
}
