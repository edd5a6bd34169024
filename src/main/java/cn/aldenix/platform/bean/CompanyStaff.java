/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package cn.aldenix.platform.bean;

public class CompanyStaff {
}
