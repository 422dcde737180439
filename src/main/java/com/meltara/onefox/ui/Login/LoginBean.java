/*
 * Holds the login reply content that Jackson builds from JSON and LoginActivity copies into
 * preferences and AppRequestInfo. The names in @JsonProperty on the setters pick the JSON keys, so
 * "id" fills userId and "userTypeId" fills type. ignoreUnknown makes any other key in the reply be
 * skipped instead of failing the parse.
 */
package com.meltara.onefox.ui.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBean implements Serializable{
    private String shopId;
    private String userId;
    /**
     * Left at 0 when the reply has no userTypeId; stored as userType.
     */
    private int type;
    /**
     * Compared with "0" in LoginActivity to decide whether the user must reset the password.
     */
    private String isFristLogin;
    private String  token;
    private String name;
    private String shopName;
    private String shopImg;

    /**
     * Lets Jackson create the instance before calling the setters.
     */
    public LoginBean() {
    }

    public String getShopId() {
        return shopId;
    }
    @JsonProperty(value = "shopId")
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserId() {
        return userId;
    }
    @JsonProperty(value = "id")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }
    @JsonProperty(value = "userTypeId")
    public void setType(int type) {
        this.type = type;
    }

    public String getIsFristLogin() {
        return isFristLogin;
    }
    @JsonProperty(value = "isFristLogin")
    public void setIsFristLogin(String isFristLogin) {
        this.isFristLogin = isFristLogin;
    }

    public String getToken() {
        return token;
    }
    @JsonProperty(value = "token")
    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }
    @JsonProperty(value = "name")
    public void setName(String name) {
        this.name = name;
    }

    public String getShopName() {
        return shopName;
    }
    @JsonProperty(value = "shopName")
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImg() {
        return shopImg;
    }
    @JsonProperty(value = "shopImg")
    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }
}
