/*
 * Empty base class; DthOptionBean and DthTypeBean extend it and add their fields.
 */
package com.norvalia.BeansLib;

public class RequestBean {
}
