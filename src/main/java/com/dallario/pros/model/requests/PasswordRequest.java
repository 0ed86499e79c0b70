/*
 * Jackson request body carrying an email, a password and a first name under fixed JSON names; with
 * NON_NULL, any field left null is omitted when the object is written, and unknown properties are
 * skipped when reading.
 */
package com.dallario.pros.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dallario.pros.model.RequestParent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PasswordRequest extends RequestParent {

    /**
     * The annotation fixes the JSON name as "Emailval" with a capital E, which differs from the
     * lowercase "emailval" Jackson would derive from getEmailval.
     */
    @JsonProperty("Emailval")
    private String Emailval;
    @JsonProperty("passwordval")
    private String passwordval;
    @JsonProperty("firstnameval")
    private String firstnameval;

    public String getEmailval() {
        return Emailval;
    }

    public void setEmailval(String emailval) {
        Emailval = emailval;
    }

    public String getPasswordval() {
        return passwordval;
    }

    public void setPasswordval(String passwordval) {
        this.passwordval = passwordval;
    }

    public String getFirstnameval() {
        return firstnameval;
    }

    public void setFirstnameval(String firstnameval) {
        this.firstnameval = firstnameval;
    }
}
