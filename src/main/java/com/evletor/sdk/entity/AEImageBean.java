/*
 * Material item that has MaterialModel's fields and nothing more.
 */
package com.evletor.sdk.entity;

public class AEImageBean extends MaterialModel {
}
