/*
 * Declares an empty entity type with no fields or methods.
 */
package com.cyvelix.nt.entity;

public class DynamicInfo {
}
