/*
 * Pairs an event type string with one value, held in whichever of five nullable boxed fields
 * matches its kind. Each typed constructor fills the type and exactly one value field and leaves
 * the other four null, so a consumer can tell the kind by finding the non-null getter. The setters
 * can change the type or fill more fields later, so an instance may end up carrying several values
 * at once.
 */
package com.jalbeza.app.magic_drawing_3.rate.events;

public class EventGrabberEvent {

    private String appEventType;

    /**
     * Null marks an unused slot, and each constructor overwrites at most one of these fields.
     */
    private String appEventStringValue = null;
    private Double appEventDoubleValue = null;
    private Boolean appEventBooleanValue = null;
    private Long appEventLongValue = null;
    private Integer appEventIntegerValue = null;

    /**
     * Which overload runs depends on the argument's static type. ("x", 5) boxes to Integer and
     * reaches the Integer constructor, ("x", 5L) reaches Long and ("x", 5.0) reaches Double. ("x",
     * null) matches several overloads and does not compile.
     */
    public EventGrabberEvent(String type, String value) {
        appEventType = type;
        appEventStringValue = value;
    }

    public Boolean getAppEventBooleanValue() {
        return appEventBooleanValue;
    }

    public Double getAppEventDoubleValue() {
        return appEventDoubleValue;
    }

    public Integer getAppEventIntegerValue() {
        return appEventIntegerValue;
    }

    public Long getAppEventLongValue() {
        return appEventLongValue;
    }

    public String getAppEventStringValue() {
        return appEventStringValue;
    }

    public String getAppEventType() {
        return appEventType;
    }

    public void setAppEventBooleanValue(Boolean value) {
        appEventBooleanValue = value;
    }

    public void setAppEventDoubleValue(Double value) {
        appEventDoubleValue = value;
    }

    public void setAppEventIntegerValue(Integer value) {
        appEventIntegerValue = value;
    }

    public void setAppEventLongValue(Long value) {
        appEventLongValue = value;
    }

    public void setAppEventStringValue(String value) {
        appEventStringValue = value;
    }

    /**
     * Changing the type leaves every stored value untouched.
     */
    public void setAppEventType(String type) {
        appEventType = type;
    }


    public EventGrabberEvent(String type, Boolean value) {
        appEventType = type;
        appEventBooleanValue = value;
    }

    public EventGrabberEvent(String type, Double value) {
        appEventType = type;
        appEventDoubleValue = value;
    }

    public EventGrabberEvent(String type, Long value) {
        appEventType = type;
        appEventLongValue = value;
    }

    public EventGrabberEvent(String type, Integer value) {
        appEventType = type;
        appEventIntegerValue = value;
    }
}
