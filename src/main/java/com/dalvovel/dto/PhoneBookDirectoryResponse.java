/*
 * Wraps a list of PhoneBookDirectoryData with a message and int return code.
 */
package com.dalvovel.dto;

import java.util.List;

public class PhoneBookDirectoryResponse {

    public String message;

    public int returnCode;

    public List<PhoneBookDirectoryData> data;

}
