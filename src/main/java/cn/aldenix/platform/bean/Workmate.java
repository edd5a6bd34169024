/*
 * Records a workmate entry: its own record id, an employeeId, the colleague's id and the
 * colleague's UserBasicInfo. equals and hashCode both key on employeeId, and fall back to object
 * identity when it is null.
 */
package cn.aldenix.platform.bean;

/**
 *  工作同事bean
 *
 */
public class Workmate {
    /**
     *  同事的员工信息和id
     */
    private UserBasicInfo employee;
    private Long employeeId;

    private Long id;
    /**
     *  同事id
     */
    private Long workmateEmployeeId;

    public UserBasicInfo getEmployee() {
        return employee;
    }

    public void setEmployee(UserBasicInfo employee) {
        this.employee = employee;
    }


    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWorkmateEmployeeId() {
        return workmateEmployeeId;
    }

    public void setWorkmateEmployeeId(Long workmateEmployeeId) {
        this.workmateEmployeeId = workmateEmployeeId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Workmate) {
            Workmate e = (Workmate) obj;
            // Only the other object's employeeId is checked for null here. If it is null, only the
            // very same instance is equal.
            if (e.getEmployeeId() != null) {
                // A mismatch does not return false at once. It falls through to the identity check
                // below, so an instance still equals itself.
                if (e.getEmployeeId().equals(getEmployeeId())) {
                    return true;
                }
            } else {
                return super.equals(obj);
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Equal objects share a non-null employeeId or are the same instance, so their hash codes
        // match.
        return employeeId != null ? employeeId.hashCode() : super.hashCode();
    }
}
