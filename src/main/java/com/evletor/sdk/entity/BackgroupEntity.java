/*
 * Background item with TemplateModel's fields, so it is also Serializable.
 */
package com.evletor.sdk.entity;

public class BackgroupEntity extends TemplateModel {
}
