/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.norvalia.BeansLib;

public class ReportItem {
}
