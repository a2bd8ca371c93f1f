/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ralvilor.ecargo.data.model;

public class WalletRequest {
}
