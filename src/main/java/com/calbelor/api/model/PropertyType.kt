package com.calbelor.api.model

/**
 * A hotel's property type, simple and extended; stored by ordinal.
 */
class PropertyType {
    enum class Simple

    enum class Extended
}
