/*
 * Result type for a nearby-lawyer lookup, adding to BaseResult a list of LawyerVO entries that
 * stays null until setLawyerList is called.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;

import java.util.List;

/**
 * 附近律师返回信息
 */
public class NearbyLawyerResult extends BaseResult
{

    private static final long serialVersionUID = 317802828427541429L;

    private List<LawyerVO> lawyerList;

    public List<LawyerVO> getLawyerList()
    {
        return lawyerList;
    }

    public void setLawyerList(List<LawyerVO> lawyerList)
    {
        this.lawyerList = lawyerList;
    }


}
