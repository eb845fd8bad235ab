package com.bradatra.entites;

import java.util.List;

/**
 * Home page modules and their order.
 */
public class HomeData {

    private List<HomeModulesInfo> modules;
    /** Module pids in display order. */
    private List<Integer> orders;

    public List<HomeModulesInfo> getModules() {
        return modules;
    }

    public void setModules(List<HomeModulesInfo> modules) {
        this.modules = modules;
    }

    public List<Integer> getOrders() {
        return orders;
    }
}
