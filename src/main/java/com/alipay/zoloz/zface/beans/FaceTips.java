/*
 * Holds the face screen's scene text as read from the step's config.
 */
package com.alipay.zoloz.zface.beans;

/**
 * Texts of the face screen that the config may set; an empty one keeps the screen's own.
 */
public class FaceTips {
    public String sceneText;
}
