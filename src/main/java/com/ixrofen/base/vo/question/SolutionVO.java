/*
 * Serializable view of one answer to a question: ids of the solution, question and lawyer, the
 * answer text, praise count, evaluation, creation time as a string, the author's name and avatar,
 * a list of replies and three reward counters. Getters and setters store and return values as
 * given, so the reply list is shared by reference rather than copied.
 */
package com.ixrofen.base.vo.question;

import java.io.Serializable;
import java.util.List;

public class SolutionVO implements Serializable
{
    /**
     * Version id that Java serialization checks when reading an instance back; changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 3499287686246015672L;

    private int solution_id;

    private int question_id;
    private int lawyer_id;
    private String solution_content;// 解决方案
    private int praise_num;
    private int evaluate;
    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    private String create_time;
    private String real_name;
    private String avatar;
    /**
     * Java serialization of this object also writes this list, so the list and each
     * SolutionReplyVO in it must be serializable or writing fails with NotSerializableException.
     */
    private List<SolutionReplyVO> replyList;
    /**
     * The three reward fields are primitive ints and read 0 when never set.
     */
    private int first_reward;// 首解现金牌
    private int adopt_reward;// 被采纳现金牌
    private int love_reward;// 关注现金牌

    public int getSolution_id()
    {
        return solution_id;
    }

    public void setSolution_id(int solution_id)
    {
        this.solution_id = solution_id;
    }

    public int getQuestion_id()
    {
        return question_id;
    }

    public void setQuestion_id(int question_id)
    {
        this.question_id = question_id;
    }

    public int getLawyer_id()
    {
        return lawyer_id;
    }

    public void setLawyer_id(int lawyer_id)
    {
        this.lawyer_id = lawyer_id;
    }

    public String getSolution_content()
    {
        return solution_content;
    }

    public void setSolution_content(String solution_content)
    {
        this.solution_content = solution_content;
    }

    public int getPraise_num()
    {
        return praise_num;
    }

    public void setPraise_num(int praise_num)
    {
        this.praise_num = praise_num;
    }

    public int getEvaluate()
    {
        return evaluate;
    }

    public void setEvaluate(int evaluate)
    {
        this.evaluate = evaluate;
    }

    public String getCreate_time()
    {
        return create_time;
    }

    public void setCreate_time(String create_time)
    {
        this.create_time = create_time;
    }

    public String getReal_name()
    {
        return real_name;
    }

    public void setReal_name(String real_name)
    {
        this.real_name = real_name;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public List<SolutionReplyVO> getReplyList()
    {
        return replyList;
    }

    public void setReplyList(List<SolutionReplyVO> replyList)
    {
        this.replyList = replyList;
    }

    public int getFirst_reward()
    {
        return first_reward;
    }

    public void setFirst_reward(int first_reward)
    {
        this.first_reward = first_reward;
    }

    public int getAdopt_reward()
    {
        return adopt_reward;
    }

    public void setAdopt_reward(int adopt_reward)
    {
        this.adopt_reward = adopt_reward;
    }

    public int getLove_reward()
    {
        return love_reward;
    }

    public void setLove_reward(int love_reward)
    {
        this.love_reward = love_reward;
    }

}
