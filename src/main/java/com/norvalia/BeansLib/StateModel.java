package com.norvalia.BeansLib;

public class StateModel {
    public String stateId;
}
