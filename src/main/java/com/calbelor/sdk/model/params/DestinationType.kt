package com.calbelor.sdk.model.params

enum class DestinationType {
    CITY
}
