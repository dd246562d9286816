/*
 * Header of a packed upload; FaceBlobManager sets type to "zface".
 */
package com.alipay.zoloz.toyger.blob.model;

import java.util.Map;

/**
 * What an upload holds: its module type and extra details.
 */
public class Meta {
    public String type;
    public Map extInfo;
}
