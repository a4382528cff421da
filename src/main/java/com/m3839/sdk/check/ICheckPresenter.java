/*
 * Empty interface for the check presenter; it declares no methods.
 */
package com.m3839.sdk.check;

public interface ICheckPresenter {
}
