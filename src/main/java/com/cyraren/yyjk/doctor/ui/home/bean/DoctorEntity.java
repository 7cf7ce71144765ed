package com.cyraren.yyjk.doctor.ui.home.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in doctor, parsed by Gson from the login reply's "data" and stored in the database.
 * id is the key; ids is the doctor's other identifier used by most requests.
 */
@Entity
public class DoctorEntity {
    @Id
    private String id;
    private String ids;
    private int consultpower;
    private String introduce;
    private String goodat;
    private String name;
    private String zhich;
    private String hospitalname;
    private String hosdeptname;
    private String sex;
    private String image;
    private String yynum;
    private String mobile;

    @Generated(hash = -1580963245)
    public DoctorEntity(String id, String ids, int consultpower, String introduce, String goodat, String name, String zhich, String hospitalname, String hosdeptname, String sex, String image, String yynum, String mobile) {
        this.id = id;
        this.ids = ids;
        this.consultpower = consultpower;
        this.introduce = introduce;
        this.goodat = goodat;
        this.name = name;
        this.zhich = zhich;
        this.hospitalname = hospitalname;
        this.hosdeptname = hosdeptname;
        this.sex = sex;
        this.image = image;
        this.yynum = yynum;
        this.mobile = mobile;
    }

    @Generated(hash = 881444328)
    public DoctorEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIds() {
        return this.ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getConsultpower() {
        return this.consultpower;
    }

    public void setConsultpower(int consultpower) {
        this.consultpower = consultpower;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getGoodat() {
        return this.goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZhich() {
        return this.zhich;
    }

    public void setZhich(String zhich) {
        this.zhich = zhich;
    }

    public String getHospitalname() {
        return this.hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getHosdeptname() {
        return this.hosdeptname;
    }

    public void setHosdeptname(String hosdeptname) {
        this.hosdeptname = hosdeptname;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYynum() {
        return this.yynum;
    }

    public void setYynum(String yynum) {
        this.yynum = yynum;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
