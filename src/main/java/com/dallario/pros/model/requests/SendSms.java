/*
 * Jackson request body holding the SMS text and a destination number under the JSON names
 * "bodyText" and "phonenumber"; null fields are left out when the object is written, and unknown
 * properties are ignored when it is read.
 */
package com.dallario.pros.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dallario.pros.model.RequestParent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SendSms extends RequestParent {

    @JsonProperty("bodyText")
    private String bodyText;
    @JsonProperty("phonenumber")
    private String phonenumber;

    public String getBodyText() {
        return bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }
}
