/*
 * Stand-in for com.akexorcist.googledirection.model.Direction, the response model of the GoogleDirectionLibrary,
 * which no registry here serves. A plain class, so that network/DirectionAndPlaceService compiles; nothing calls it.
 */
package com.akexorcist.googledirection.model;

public class Direction {
}
