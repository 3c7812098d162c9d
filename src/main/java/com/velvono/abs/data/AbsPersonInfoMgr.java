package com.velvono.abs.data;

import com.velvono.abs.AbsPersonMgr;

/**
 * The entry list of one kind of game data; subclasses load it in initAll().
 */
public abstract class AbsPersonInfoMgr extends AbsPersonMgr {

	public AbsPersonInfoMgr(String strategyId) {
		super(strategyId);
	}
}
