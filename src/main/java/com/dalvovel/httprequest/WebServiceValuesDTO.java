package com.dalvovel.httprequest;

/**
 * One name=value pair of a request to the API server.
 */
public class WebServiceValuesDTO {

    public String name;
    public String value;

    public WebServiceValuesDTO(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
