/*
 * Declares an empty entity type with no fields or behaviour.
 */
package com.teldero.main.dao.entity;

public class User {
}
