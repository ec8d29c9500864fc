/*
 * Fieldless signal that TokenService sends on RxBus after storing a refreshed token.
 */
package com.calnelia.dcpro.jpush;

/**
 *  tokenId刷新后的事件
 */
public class RefreshTokenEvent {
	public RefreshTokenEvent() {

	}
}
