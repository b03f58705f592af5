/*
 * Plain kinds an offer can have; DEFAULT is neither a discount nor a special.
 */
package com.calbelor.sdk.model

/**
 * How an offer stands out: a discount, a special (private or mobile) price, or neither.
 */
enum class OfferType {
    DISCOUNT,
    SPECIAL_OFFER,
    DEFAULT
}
