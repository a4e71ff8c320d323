/*
 * Holds one progress page's values, set only by the constructor and read through getters.
 */
package com.velvovio.ecommerceapp.OrderProgress.ProgressModel;

/**
 * One page of the profile's progress pager. status is a code: "1", "2" or "3".
 */
public class ProgressModel {
    /**
     * dateTime and description are free text, and nothing here checks that status is one of the
     * three codes.
     */
    String image, status, dateTime, description;

    public ProgressModel(String image, String status, String dateTime, String description) {
        this.image = image;
        this.status = status;
        this.dateTime = dateTime;
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }
}
