/*
 * Builds image URLs for gate logos, city photos and hotel photos by placing ids and pixel sizes
 * into fixed host templates, with enum names lowercased into path segments.
 */
package com.calbelor.api

object ImageUrlProvider {

    fun gateLogoImage(gateId: Int, width: Int, height: Int, gravity: Gravity): String =
        "https://pics.gates.example/hl_gates/$width/$height/$gateId--${gravity.name.toLowerCase()}.png"

    fun cityImage(cityId: Int, width: Int, height: Int): String =
        "https://photo.lodging.example/static/cities/${width}x${height}/$cityId.jpg"

    /**
     * fitType defaults to CROP, which puts "crop" in the path.
     */
    fun hotelImage(imageId: Long, width: Int, height: Int, fitType: FitType = FitType.CROP): String =
        "https://photo.lodging.example/image_v2/${fitType.name.toLowerCase()}/$imageId/$width/$height.jpg";

    enum class Gravity {
        WEST, NORTH, EAST, SOUTH, CENTER
    }

    enum class FitType {
        CROP, LIMIT
    }

}
