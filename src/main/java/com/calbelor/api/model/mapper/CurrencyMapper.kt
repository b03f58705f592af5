/*
 * Builds a Currency model from protobuf metadata and a separate map of exchange rates, looked up
 * by currency code.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Currency
import com.calbelor.api.proto.CurrencyMeta

object CurrencyMapper {

    /**
     * The rate lookup uses the code exactly as received, and getValue throws
     * NoSuchElementException if it is missing; only the stored code is upper-cased. Abbreviation
     * stays null unless the proto has one set.
     */
    fun map(proto: CurrencyMeta, rates: Map<String, Float>): Currency =
        Currency(
            code = proto.code.toUpperCase(),
            format = proto.format,
            name = proto.name,
            popular = proto.popular,
            sign = proto.sign,
            rate = rates.getValue(proto.code),
            abbreviation = proto.abbreviation
                .takeIf { proto.hasAbbreviation() }
                ?.let { abbreviation ->
                    Currency.Abbreviation(
                        divider = abbreviation.divider,
                        suffix = abbreviation.suffix,
                        fractionDigits = abbreviation.fractionDigits
                    )
                }
        )
}
