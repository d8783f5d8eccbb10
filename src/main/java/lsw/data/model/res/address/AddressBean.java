/*
 * Flat address record with contact fields plus country, province, city and area names paired with
 * their ids, all as public strings.
 */
package lsw.data.model.res.address;

public class AddressBean{
    public String tel;
    public String email;
    public String zip;
    public String name;
    public String mobile;
    public String cityName;
    public String address;
    public String AreaName;
    public String provinceId;
    public String cityId;
    public String provinceName;
    public String areaId;
    public String countryName;
    public String countryId;
    public String addressId;
}
