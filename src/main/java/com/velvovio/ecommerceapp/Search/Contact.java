/*
 * Holds one hotel record as fourteen string fields, set all at once by the constructor and read or
 * replaced one at a time through matching getters and setters. No field is checked, converted or
 * defaulted, so each value, including rent and available_room, stays whatever text the caller
 * passed, and null stays null. Nothing in the class reads from or writes to any other type, so
 * callers decide how the fields are filled.
 */
package com.velvovio.ecommerceapp.Search;

public class Contact {
    /**
     * Fields have package access, so classes in this package can read and change them directly
     * without going through the setters.
     */
    String hotel_name;
    String rent;
    String area_id;
    String address;
    String phone;
    String email;
    String hotel_logo;
    String hotelimages;
    String available_room;
    String area_id_;
    String id;
    String hotelPackage;
    String description;
    String services;

    /**
     * Takes the fourteen values in the same order the fields are declared. Because every parameter
     * is a String, passing two of them in the wrong order, such as area_id and area_id_, still
     * compiles and stores each in the other's field.
     */
    public Contact(String hotel_name, String rent, String area_id, String address, String phone, String email, String hotel_logo, String hotelimages, String available_room, String area_id_, String id, String hotelPackage, String description, String services) {
        this.hotel_name = hotel_name;
        this.rent = rent;
        this.area_id = area_id;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.hotel_logo = hotel_logo;
        this.hotelimages = hotelimages;
        this.available_room = available_room;
        this.area_id_ = area_id_;
        this.id = id;
        this.hotelPackage = hotelPackage;
        this.description = description;
        this.services = services;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    /**
     * Rent is kept as text, so a caller comparing or summing rents must parse it first; compared
     * as strings, "1500" sorts before "200".
     */
    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHotel_logo() {
        return hotel_logo;
    }

    public void setHotel_logo(String hotel_logo) {
        this.hotel_logo = hotel_logo;
    }

    public String getHotelimages() {
        return hotelimages;
    }

    public void setHotelimages(String hotelimages) {
        this.hotelimages = hotelimages;
    }

    public String getAvailable_room() {
        return available_room;
    }

    public void setAvailable_room(String available_room) {
        this.available_room = available_room;
    }

    public String getArea_id_() {
        return area_id_;
    }

    public void setArea_id_(String area_id_) {
        this.area_id_ = area_id_;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotelPackage() {
        return hotelPackage;
    }

    public void setHotelPackage(String hotelPackage) {
        this.hotelPackage = hotelPackage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }
}
