/*
 * Optionally carries a TyphoonInfo: the one-argument constructor stores it, while the no-argument
 * one leaves it null, so the getter then returns null.
 */
package com.bradatra.event;

import com.bradatra.entites.TyphoonInfo;

/**
 * 台风点更新事件
 */
public class UpdateTyphoonEvent {
    private TyphoonInfo typehoonInfo;
    public UpdateTyphoonEvent(TyphoonInfo typehoonInfo){
        this.typehoonInfo = typehoonInfo;
    }

    public UpdateTyphoonEvent(){
    }

    public TyphoonInfo getTypehoonInfo() {
        return typehoonInfo;
    }
}
