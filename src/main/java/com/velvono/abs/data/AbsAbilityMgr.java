package com.velvono.abs.data;

import com.velvono.abs.AbsPersonMgr;

/**
 * The entry list of one kind of game data; subclasses load it in initAll().
 */
public abstract class AbsAbilityMgr extends AbsPersonMgr {

	public AbsAbilityMgr(String strategyId) {
		super(strategyId);
	}
}
