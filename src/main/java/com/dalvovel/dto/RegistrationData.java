/*
 * Holds a first and last name for registration, both Strings.
 */
package com.dalvovel.dto;

public class RegistrationData {
    public String firstName;
    public String lastName;
}
