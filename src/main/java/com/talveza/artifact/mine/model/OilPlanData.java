package com.talveza.artifact.mine.model;

/**
 * 油卡计划的一期 (OilPlanModel 的列表项)
 */
public class OilPlanData {
}
